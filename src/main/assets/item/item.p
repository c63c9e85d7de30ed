duration: 1.0
image: particle.png
